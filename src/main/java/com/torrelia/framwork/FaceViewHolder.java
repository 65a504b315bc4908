/*
 * Holds references to the views of one face-related screen or item. Each slot is nullable, starts
 * as null, and is read and written only through its getter and setter pair, with no checks or side
 * effects. Nothing here inflates or looks up views, so callers fill the slots before reading them.
 */
package com.torrelia.framwork;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import org.jetbrains.annotations.Nullable;

public final class FaceViewHolder {
    @Nullable
    private View containerView;
    @Nullable
    private ConstraintLayout rootLayout;
    @Nullable
    private LinearLayout contentLayout;
    @Nullable
    private View headerView;
    @Nullable
    private View footerView;
    @Nullable
    private ImageButton backButton;
    @Nullable
    private TextView titleText;
    @Nullable
    private TextView subtitleText;
    @Nullable
    private ImageView logoView;
    @Nullable
    private ImageView closeView;
    @Nullable
    private ImageView previewView;
    @Nullable
    private View progressView;
    @Nullable
    private TextView statusText;
    @Nullable
    private TextView errorText;
    @Nullable
    private View overlayView;
    @Nullable
    private View frameView;
    @Nullable
    private View dividerView;
    @Nullable
    private TextView hintText;
    @Nullable
    private TextView timeText;
    @Nullable
    private TextView countText;
    @Nullable
    private TextView actionText;
    @Nullable
    private ImageView thumbView;
    @Nullable
    private TextView nameText;
    @Nullable
    private ImageView arrowView;
    @Nullable
    private View emptyView;
    @Nullable
    private ImageView iconView;
    @Nullable
    private ImageView avatarView;
    @Nullable
    private ImageView checkView;

    /**
     * Returns null until setContainerView has been called; every other getter behaves the same way
     * for its own slot.
     */
    @Nullable
    public final View getContainerView() {
        return this.containerView;
    }

    /**
     * Accepts null, which clears the slot; every setter here behaves the same way.
     */
    public final void setContainerView(@Nullable View containerView) {
        this.containerView = containerView;
    }

    @Nullable
    public final ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    public final void setRootLayout(@Nullable ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Nullable
    public final LinearLayout getContentLayout() {
        return this.contentLayout;
    }

    public final void setContentLayout(@Nullable LinearLayout contentLayout) {
        this.contentLayout = contentLayout;
    }

    @Nullable
    public final View getHeaderView() {
        return this.headerView;
    }

    public final void setHeaderView(@Nullable View headerView) {
        this.headerView = headerView;
    }

    @Nullable
    public final View getFooterView() {
        return this.footerView;
    }

    public final void setFooterView(@Nullable View footerView) {
        this.footerView = footerView;
    }

    @Nullable
    public final ImageButton getBackButton() {
        return this.backButton;
    }

    public final void setBackButton(@Nullable ImageButton backButton) {
        this.backButton = backButton;
    }

    @Nullable
    public final TextView getTitleText() {
        return this.titleText;
    }

    public final void setTitleText(@Nullable TextView titleText) {
        this.titleText = titleText;
    }

    @Nullable
    public final TextView getSubtitleText() {
        return this.subtitleText;
    }

    public final void setSubtitleText(@Nullable TextView subtitleText) {
        this.subtitleText = subtitleText;
    }

    @Nullable
    public final ImageView getLogoView() {
        return this.logoView;
    }

    public final void setLogoView(@Nullable ImageView logoView) {
        this.logoView = logoView;
    }

    @Nullable
    public final ImageView getCloseView() {
        return this.closeView;
    }

    public final void setCloseView(@Nullable ImageView closeView) {
        this.closeView = closeView;
    }

    @Nullable
    public final ImageView getPreviewView() {
        return this.previewView;
    }

    public final void setPreviewView(@Nullable ImageView previewView) {
        this.previewView = previewView;
    }

    @Nullable
    public final View getProgressView() {
        return this.progressView;
    }

    public final void setProgressView(@Nullable View progressView) {
        this.progressView = progressView;
    }

    @Nullable
    public final TextView getStatusText() {
        return this.statusText;
    }

    public final void setStatusText(@Nullable TextView statusText) {
        this.statusText = statusText;
    }

    @Nullable
    public final TextView getErrorText() {
        return this.errorText;
    }

    public final void setErrorText(@Nullable TextView errorText) {
        this.errorText = errorText;
    }

    @Nullable
    public final View getOverlayView() {
        return this.overlayView;
    }

    public final void setOverlayView(@Nullable View overlayView) {
        this.overlayView = overlayView;
    }

    @Nullable
    public final View getFrameView() {
        return this.frameView;
    }

    public final void setFrameView(@Nullable View frameView) {
        this.frameView = frameView;
    }

    @Nullable
    public final View getDividerView() {
        return this.dividerView;
    }

    public final void setDividerView(@Nullable View dividerView) {
        this.dividerView = dividerView;
    }

    @Nullable
    public final TextView getHintText() {
        return this.hintText;
    }

    public final void setHintText(@Nullable TextView hintText) {
        this.hintText = hintText;
    }

    @Nullable
    public final TextView getTimeText() {
        return this.timeText;
    }

    public final void setTimeText(@Nullable TextView timeText) {
        this.timeText = timeText;
    }

    @Nullable
    public final TextView getCountText() {
        return this.countText;
    }

    public final void setCountText(@Nullable TextView countText) {
        this.countText = countText;
    }

    @Nullable
    public final TextView getActionText() {
        return this.actionText;
    }

    public final void setActionText(@Nullable TextView actionText) {
        this.actionText = actionText;
    }

    @Nullable
    public final ImageView getThumbView() {
        return this.thumbView;
    }

    public final void setThumbView(@Nullable ImageView thumbView) {
        this.thumbView = thumbView;
    }

    @Nullable
    public final TextView getNameText() {
        return this.nameText;
    }

    public final void setNameText(@Nullable TextView nameText) {
        this.nameText = nameText;
    }

    @Nullable
    public final ImageView getArrowView() {
        return this.arrowView;
    }

    public final void setArrowView(@Nullable ImageView arrowView) {
        this.arrowView = arrowView;
    }

    @Nullable
    public final View getEmptyView() {
        return this.emptyView;
    }

    public final void setEmptyView(@Nullable View emptyView) {
        this.emptyView = emptyView;
    }

    @Nullable
    public final ImageView getIconView() {
        return this.iconView;
    }

    public final void setIconView(@Nullable ImageView iconView) {
        this.iconView = iconView;
    }

    @Nullable
    public final ImageView getAvatarView() {
        return this.avatarView;
    }

    public final void setAvatarView(@Nullable ImageView avatarView) {
        this.avatarView = avatarView;
    }

    @Nullable
    public final ImageView getCheckView() {
        return this.checkView;
    }

    public final void setCheckView(@Nullable ImageView checkView) {
        this.checkView = checkView;
    }
}
