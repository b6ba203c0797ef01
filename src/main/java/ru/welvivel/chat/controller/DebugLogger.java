/*
 * Base class whose debug method logs at error level under the tag DEBUG.
 */
package ru.welvivel.chat.controller;

import android.util.Log;

public class DebugLogger {
  protected void debug (String message) {
    Log.e ("DEBUG", message);
  }
}
