/*
 * Forwards every click to the static VideoFunctionViewModel.onOriginalSoundClick, passing the
 * presenter and five views captured at construction plus the clicked view.
 */
package com.torrelia.care.viewer.main.videoFun.viewModel;

import android.view.View;

public final class VideoFunClickListener implements View.OnClickListener {
    public final VideoFunctionViewModel presenter;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final View fifthView;

    /**
     * Only stores references; each click hands the same presenter and views on unchanged.
     */
    public VideoFunClickListener(VideoFunctionViewModel presenter, View firstView, View secondView, View thirdView, View fourthView, View fifthView) {
        this.presenter = presenter;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
    }

    @Override
    public final void onClick(View v) {
        VideoFunctionViewModel.onOriginalSoundClick(this.presenter, this.firstView, this.secondView, this.thirdView, this.fourthView, this.fifthView, v);
    }
}
