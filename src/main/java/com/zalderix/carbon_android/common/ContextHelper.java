/*
 * Gives an activity its screen size in pixels, read once at construction, and swaps fragments into
 * a container view. A fragment given a tag is created once and cached under that tag, so later
 * replacements and getFragment return the same instance. Untagged fragments are created fresh each
 * time and are not cached.
 */
package com.zalderix.carbon_android.common;

import android.util.DisplayMetrics;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalderix.carbon_android.BaseActivity;

public final class ContextHelper {

  private final BaseActivity activity;
  private final ArrayMap<String, Fragment> mFragmentMap = new ArrayMap<>(3);
  public final int width;
  public final int height;

  public ContextHelper(BaseActivity activity) {
    this.activity = activity;
    DisplayMetrics dm = new DisplayMetrics();
    // Read once here; width and height keep these values for the helper's lifetime.
    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    width = dm.widthPixels;
    height = dm.heightPixels;
  }

  //no tag, a new fragment each time
  public void replaceFragment(int viewId, Class<? extends Fragment> cls) {
    replaceFragment(null, viewId, cls);
  }

  //use user tag
  public void replaceFragment(String tag, int viewId, Class<? extends Fragment> cls) {
    FragmentManager fm = activity.getSupportFragmentManager();
    Fragment fragment;
    try {
      // With a tag, the cached instance is reused: replacing "a", then "b", then "a" again puts
      // the first "a" fragment back rather than a new one.
      if (tag != null) {
        fragment = mFragmentMap.get(tag);
        if (fragment == null) {
          // Needs an accessible no-argument constructor; otherwise the reflection exception is
          // rethrown unchecked.
          fragment = cls.newInstance();
          mFragmentMap.put(tag, fragment);
        }
      } else {
        fragment = cls.newInstance();
      }
    } catch (InstantiationException | IllegalAccessException e) {
      throw new RuntimeException(e);
    }
    // A null tag is passed through as no tag. The commit is asynchronous, so the fragment is not
    // attached when this method returns.
    fm.beginTransaction().replace(viewId, fragment, tag).commit();
  }

  @SuppressWarnings("unchecked")
  public <T extends Fragment> T getFragment(String tag) {
    // Only tagged fragments made by replaceFragment are found; other tags give null. The cast is
    // unchecked, so asking for the wrong type fails where the caller uses the result.
    return (T) mFragmentMap.get(tag);
  }

  public BaseActivity getActivity() {
    return activity;
  }
}
