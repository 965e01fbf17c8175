package com.brabetix.billing.midp;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * Stand-in for the billing SDK's launch-count trial, which no registry serves. The launches are
 * counted in a record store; once the count has reached MasUrl.MAS_EXPIRATION_LAUNCHES the trial
 * has expired and MasUrl.DISPLAY_MESSAGE is shown in place of the application. It asks no server
 * and never answers paid.
 */
public final class TrialOnLaunches {
  private static final String STORE = "TrialOnLaunches";

  /**
   * Returns true, after showing DISPLAY_MESSAGE on the MIDlet's display, once the trial has
   * expired.
   */
  public static boolean expirationOnLaunches(MIDlet midlet) {
    if (launches() < MasUrl.MAS_EXPIRATION_LAUNCHES) {
      return false;
    }
    Form form = new Form(null);
    form.append(MasUrl.DISPLAY_MESSAGE);
    Display.getDisplay(midlet).setCurrent(form);
    return true;
  }

  /**
   * Counts this launch.
   */
  public static void setIsCheckedExpiration() {
    byte[] count = { (byte) (launches() + 1) };
    try {
      RecordStore store = RecordStore.openRecordStore(STORE, true);
      if (store.getNumRecords() == 0) {
        store.addRecord(count, 0, 1);
      } else {
        store.setRecord(1, count, 0, 1);
      }
      store.closeRecordStore();
    } catch (Exception e) {
    }
  }

  private static int launches() {
    try {
      RecordStore store = RecordStore.openRecordStore(STORE, true);
      int count = store.getNumRecords() == 0 ? 0 : store.getRecord(1)[0];
      store.closeRecordStore();
      return count;
    } catch (Exception e) {
      // A store that cannot be read counts as expired.
      return MasUrl.MAS_EXPIRATION_LAUNCHES;
    }
  }
}
