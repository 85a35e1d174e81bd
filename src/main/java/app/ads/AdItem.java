package app.ads;

public class AdItem {

    public String title;
    public int iconRes;
    public String url;
    public String description;

    /**
     * iconRes is stored and later passed to setImageResource, so it must be a drawable
     * resource id.
     */
    public AdItem(String mTitle,int iconRes,String mUrl,String mDescription) {


        this.title = mTitle;
        this.iconRes = iconRes;
        this.url = mUrl;
        this.description = mDescription;
    }
}
