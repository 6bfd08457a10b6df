/*
 * Plain holder pairing a date4j DateTime with a title string.
 */
package com.lanriza.NewMMSD.Module;

import hirondelle.date4j.DateTime;

public class DailyEvent {
    public DateTime date;
    public String title;
}
