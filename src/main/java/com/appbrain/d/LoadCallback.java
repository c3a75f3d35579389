/*
 * Loader callback that adds the arrived bitmap as level range 9 to 11 on the owning
 * LoadingDrawable, selects level 10, then runs the owner's optional callback.
 */
package com.appbrain.d;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import cmn.p;

/**
 * Puts the loaded bitmap into the owning drawable and switches to it.
 */
final class LoadCallback implements p {

  final LoadingDrawable owner;

  LoadCallback(LoadingDrawable owner) {
    this.owner = owner;
  }

  @Override
  public void a(Object result) {
    Bitmap bm = (Bitmap) result;
    owner.addLevel(FINISHED_LEVEL, FINISHED_LEVEL + 2, new BitmapDrawable(
        owner.context.getResources(), bm));
    // Must be set before setLevel, because LoadingDrawable.onLevelChange forces any other level
    // back to owner.level.
    owner.level = FINISHED_LEVEL + 1;
    owner.setLevel(owner.level);
    if (owner.callback != null) {
      owner.callback.run();
    }

  }

  private static final int FINISHED_LEVEL = 9;
}
