package app.ads;

public class AdItem {

    public String title;
    public int iconRes;
    public String url;
    public String description;

    /**
     * pkgName is stored as iconRes and later passed to setImageResource, so it must be a drawable
     * resource id.
     */
    public AdItem(String mTitle,int pkgName,String mUrl,String mDescription) {


        this.title = mTitle;
        this.iconRes = pkgName;
        this.url = mUrl;
        this.description = mDescription;
    }
}
