/*
 * When the user lets go of the slider, takes editState.bitmap as baseBitmap and records slider
 * index 2. For adjustType 4 only, it also starts a ProcessImageTask with the slider's progress and
 * the fragment's adjustment and portrait values. The task is stored in processTask.
 */
package app.collage.editor;

import android.widget.SeekBar;

public class StopTouchListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditFragment host;

    public StopTouchListener(PhotoEditFragment fragment) {
        host = fragment;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // baseBitmap and sliderIndex are updated even when no task starts.
        this.host.baseBitmap = this.host.editState.bitmap;
        this.host.sliderIndex = 2;
        // Other adjust types get no processing from this slider.
        if (host.adjustType == 4) {
            this.host.processTask = this.host.new ProcessImageTask(
                    host.j(),
                    seekBar.getProgress(),
                    this.host.adjustType, this.host.sliderIndex,
                    this.host.adjustValues,
                    this.host.portraitLevels);
            this.host.processTask.execute();
        }
    }
}
