/*
 * Does the same as StopTouchListener when the slider is released, but records slider index 3, so
 * ProcessImageTask can tell which slider changed. Only adjustType 4 starts processing.
 */
package app.collage.editor;

import android.widget.SeekBar;

public class StopTouchListener2 implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditFragment host;

    public StopTouchListener2(PhotoEditFragment fragment) {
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
        // The task starts from the bitmap the state holds now, so each release builds on the
        // result of the previous one.
        this.host.baseBitmap = this.host.editState.bitmap;
        // This slider is identified to ProcessImageTask by index 3.
        this.host.sliderIndex = 3;
        // For any other adjust type, only baseBitmap and sliderIndex change.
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
