package com.torrelia.framwork;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds optional references to views. Every field may be null, and nothing here checks or requires
 * a value.
 */
public final class FaceViewHolder {
    @z8.Nullable
    private View containerView;
    @z8.Nullable
    private ConstraintLayout rootLayout;
    @z8.Nullable
    private LinearLayout contentLayout;
    @z8.Nullable
    private View headerView;
    @z8.Nullable
    private View footerView;
    @z8.Nullable
    private ImageButton backButton;
    @z8.Nullable
    private TextView titleText;
    @z8.Nullable
    private TextView subtitleText;
    @z8.Nullable
    private ImageView logoView;
    @z8.Nullable
    private ImageView closeView;
    @z8.Nullable
    private ImageView previewView;
    @z8.Nullable
    private View progressView;
    @z8.Nullable
    private TextView statusText;
    @z8.Nullable
    private TextView errorText;
    @z8.Nullable
    private View overlayView;
    @z8.Nullable
    private View frameView;
    @z8.Nullable
    private View dividerView;
    @z8.Nullable
    private TextView hintText;
    @z8.Nullable
    private TextView timeText;
    @z8.Nullable
    private TextView countText;
    @z8.Nullable
    private TextView actionText;
    @z8.Nullable
    private ImageView thumbView;
    @z8.Nullable
    private TextView nameText;
    @z8.Nullable
    private ImageView arrowView;
    @z8.Nullable
    private View emptyView;
    @z8.Nullable
    private ImageView iconView;
    @z8.Nullable
    private ImageView avatarView;
    @z8.Nullable
    private ImageView checkView;

    /**
     * Each getter returns exactly what was last set, or null if nothing was set. Callers must
     * handle null for every view.
     */
    @z8.Nullable
    public final View getContainerView() {
        return this.containerView;
    }

    /**
     * Setting null is allowed and clears the reference.
     */
    public final void setContainerView(@z8.Nullable View containerView) {
        this.containerView = containerView;
    }

    @z8.Nullable
    public final ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    public final void setRootLayout(@z8.Nullable ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @z8.Nullable
    public final LinearLayout getContentLayout() {
        return this.contentLayout;
    }

    public final void setContentLayout(@z8.Nullable LinearLayout contentLayout) {
        this.contentLayout = contentLayout;
    }

    @z8.Nullable
    public final View getHeaderView() {
        return this.headerView;
    }

    public final void setHeaderView(@z8.Nullable View headerView) {
        this.headerView = headerView;
    }

    @z8.Nullable
    public final View getFooterView() {
        return this.footerView;
    }

    public final void setFooterView(@z8.Nullable View footerView) {
        this.footerView = footerView;
    }

    @z8.Nullable
    public final ImageButton getBackButton() {
        return this.backButton;
    }

    public final void setBackButton(@z8.Nullable ImageButton backButton) {
        this.backButton = backButton;
    }

    @z8.Nullable
    public final TextView getTitleText() {
        return this.titleText;
    }

    public final void setTitleText(@z8.Nullable TextView titleText) {
        this.titleText = titleText;
    }

    @z8.Nullable
    public final TextView getSubtitleText() {
        return this.subtitleText;
    }

    public final void setSubtitleText(@z8.Nullable TextView subtitleText) {
        this.subtitleText = subtitleText;
    }

    @z8.Nullable
    public final ImageView getLogoView() {
        return this.logoView;
    }

    public final void setLogoView(@z8.Nullable ImageView logoView) {
        this.logoView = logoView;
    }

    @z8.Nullable
    public final ImageView getCloseView() {
        return this.closeView;
    }

    public final void setCloseView(@z8.Nullable ImageView closeView) {
        this.closeView = closeView;
    }

    @z8.Nullable
    public final ImageView getPreviewView() {
        return this.previewView;
    }

    public final void setPreviewView(@z8.Nullable ImageView previewView) {
        this.previewView = previewView;
    }

    @z8.Nullable
    public final View getProgressView() {
        return this.progressView;
    }

    public final void setProgressView(@z8.Nullable View progressView) {
        this.progressView = progressView;
    }

    @z8.Nullable
    public final TextView getStatusText() {
        return this.statusText;
    }

    public final void setStatusText(@z8.Nullable TextView statusText) {
        this.statusText = statusText;
    }

    @z8.Nullable
    public final TextView getErrorText() {
        return this.errorText;
    }

    public final void setErrorText(@z8.Nullable TextView errorText) {
        this.errorText = errorText;
    }

    @z8.Nullable
    public final View getOverlayView() {
        return this.overlayView;
    }

    public final void setOverlayView(@z8.Nullable View overlayView) {
        this.overlayView = overlayView;
    }

    @z8.Nullable
    public final View getFrameView() {
        return this.frameView;
    }

    public final void setFrameView(@z8.Nullable View frameView) {
        this.frameView = frameView;
    }

    @z8.Nullable
    public final View getDividerView() {
        return this.dividerView;
    }

    public final void setDividerView(@z8.Nullable View dividerView) {
        this.dividerView = dividerView;
    }

    @z8.Nullable
    public final TextView getHintText() {
        return this.hintText;
    }

    public final void setHintText(@z8.Nullable TextView hintText) {
        this.hintText = hintText;
    }

    @z8.Nullable
    public final TextView getTimeText() {
        return this.timeText;
    }

    public final void setTimeText(@z8.Nullable TextView timeText) {
        this.timeText = timeText;
    }

    @z8.Nullable
    public final TextView getCountText() {
        return this.countText;
    }

    public final void setCountText(@z8.Nullable TextView countText) {
        this.countText = countText;
    }

    @z8.Nullable
    public final TextView getActionText() {
        return this.actionText;
    }

    public final void setActionText(@z8.Nullable TextView actionText) {
        this.actionText = actionText;
    }

    @z8.Nullable
    public final ImageView getThumbView() {
        return this.thumbView;
    }

    public final void setThumbView(@z8.Nullable ImageView thumbView) {
        this.thumbView = thumbView;
    }

    @z8.Nullable
    public final TextView getNameText() {
        return this.nameText;
    }

    public final void setNameText(@z8.Nullable TextView nameText) {
        this.nameText = nameText;
    }

    @z8.Nullable
    public final ImageView getArrowView() {
        return this.arrowView;
    }

    public final void setArrowView(@z8.Nullable ImageView arrowView) {
        this.arrowView = arrowView;
    }

    @z8.Nullable
    public final View getEmptyView() {
        return this.emptyView;
    }

    public final void setEmptyView(@z8.Nullable View emptyView) {
        this.emptyView = emptyView;
    }

    @z8.Nullable
    public final ImageView getIconView() {
        return this.iconView;
    }

    public final void setIconView(@z8.Nullable ImageView iconView) {
        this.iconView = iconView;
    }

    @z8.Nullable
    public final ImageView getAvatarView() {
        return this.avatarView;
    }

    public final void setAvatarView(@z8.Nullable ImageView avatarView) {
        this.avatarView = avatarView;
    }

    @z8.Nullable
    public final ImageView getCheckView() {
        return this.checkView;
    }

    public final void setCheckView(@z8.Nullable ImageView checkView) {
        this.checkView = checkView;
    }
}
