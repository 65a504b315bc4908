/*
 * Runs on the GL thread once a lens switch has succeeded. It shifts renderScale by focalRatio - 1
 * for the new lens, then clears copyReady so that onDrawFrame shows live frames again.
 */
package com.evlevio.smarthome.viewer.business.impl;

class ZoomFrameRunnable
  implements Runnable
{
  final BottomVideoRenderer.ZoomStepRunnable stepRunnable;
  
  ZoomFrameRunnable(BottomVideoRenderer.ZoomStepRunnable paramZoomStepRunnable)
  {
    this.stepRunnable = paramZoomStepRunnable;
  }
  
  @Override
  public void run()
  {
    // Lens id 1 takes the tele branch: with ratio 3, a scale of 2 becomes 2 + 1 - 3 = 0 and is
    // raised to 1. The wide branch adds 3 - 1 = 2 instead.
    if (this.stepRunnable.lensId == 1)
    {
      this.stepRunnable.renderer.switchingToTele = true;
      if (this.stepRunnable.reset) {
        this.stepRunnable.renderer.renderScale = 1.0D;
      } else {
        this.stepRunnable.renderer.renderScale = (this.stepRunnable.renderer.renderScale + 1.0D);
        this.stepRunnable.renderer.renderScale -= this.stepRunnable.renderer.focalRatio;
      }
    }
    else
    {
      this.stepRunnable.renderer.switchingToTele = false;
      if (this.stepRunnable.reset) {
        this.stepRunnable.renderer.renderScale = 1.0D;
      } else {
        this.stepRunnable.renderer.renderScale = (this.stepRunnable.renderer.renderScale - 1.0D);
        this.stepRunnable.renderer.renderScale += this.stepRunnable.renderer.focalRatio;
      }
    }
    if (this.stepRunnable.renderer.renderScale < 1.0D) {
      this.stepRunnable.renderer.renderScale = 1.0D;
    }
    this.stepRunnable.renderer.copyReady = false;
    this.stepRunnable.renderer.yBufferCopy.clear();
    this.stepRunnable.renderer.uBufferCopy.clear();
    this.stepRunnable.renderer.vBufferCopy.clear();
    this.stepRunnable.renderer.uvBufferCopy.clear();
  }
}
