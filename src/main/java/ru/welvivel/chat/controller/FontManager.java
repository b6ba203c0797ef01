/*
 * Holds one static typeface for the whole process. Callers that read it before init get the
 * platform default face.
 */
package ru.welvivel.chat.controller;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The typeface of smiles and chat rows: no font is named, so it is the platform's monospace face.
 */
public class FontManager {
  private static Typeface typeface = Typeface.DEFAULT;

  public static void init (Context context) {
    typeface = Typeface.MONOSPACE;
  }

  public static Typeface getTypeface () {
    return typeface;
  }
}
