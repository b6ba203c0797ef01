/*
 * Looks up package information, with meta-data, for a named package.
 */
package ru.welvivel.chat.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Разные вспомогательные функции
 * */
public class Utils {

  public static PackageInfo getPackageInfo( Context pContext, String pNamePackage ) {

    // Stays null if the name is not found, so callers must handle a null result.
    PackageInfo info = null;

    try {
      info = pContext.getPackageManager().getPackageInfo( pNamePackage,
          PackageManager.GET_META_DATA );
    } catch( PackageManager.NameNotFoundException e ) {
    }

    return info;
  }
}
