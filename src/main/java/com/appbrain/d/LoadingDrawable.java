package com.appbrain.d;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LevelListDrawable;

import cmn.aa;

/**
 * Drawable that shows a transparent placeholder until its bitmap has been loaded.
 */
public final class LoadingDrawable extends LevelListDrawable {

  Context context;
  Runnable callback;
  private int status;
  int level;

  public LoadingDrawable(Context c, String url) {
    context = c;
    status = 0;
    // The placeholder spans levels 0 to 2, so level 1 shows it until the loaded bitmap adds its
    // own range.
    addLevel(status, status + 2, new ColorDrawable(Color.TRANSPARENT));
    level = status + 1;
    setLevel(level);
    aa.a(null, url, new LoadCallback(this));
  }

  // Keeps the drawable on the level chosen by the loader.
  @Override
  protected boolean onLevelChange(int l) {
    // Any level set from outside is undone, so only the loader's chosen level is ever shown.
    if (l != level) {
      setLevel(level);
    }
    return super.onLevelChange(level);
  }
}
