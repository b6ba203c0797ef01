/*
 * Formats the current moment as a date, a date with time, or a time alone, using three shared
 * static formatters in the default style; each call reads the clock afresh.
 */
package ru.welvivel.chat.module;

import java.text.DateFormat;
import java.util.Calendar;

public class TimeModule {

   /**
    * The formatters are built once, when the class loads, so they keep the locale that was in
    * effect at that time.
    */
   private static DateFormat mDateFormat = DateFormat.getDateInstance(); 
   private static DateFormat mDateTimeFormat = DateFormat.getDateTimeInstance();     
   private static DateFormat mTimeFormat = DateFormat.getTimeInstance();
   
   public static String getCurrentData() {
      return mDateFormat.format(Calendar.getInstance().getTime());   
   }
   
   public static String getCurrentDataTime() {
      return mDateTimeFormat.format(Calendar.getInstance().getTime());   
   }

   public static String getCurrentTime() {
      return mTimeFormat.format(Calendar.getInstance().getTime());
   }
   
}
