/*
 * Runs GameActivity under Robolectric and plays it to the end by repeatedly finding the dialog on
 * screen, printing it and pressing its positive button. An empty text field in the dialog is
 * filled with an id first. Each click runs under a SecurityManager that turns System.exit into an
 * exception, so a process exit ends the loop with a message instead of stopping the JVM. New
 * toasts are printed whenever the latest text changes.
 */
package com.example.game;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the host example (not a test): runs GameActivity and, as its player, answers each dialog
 * that it shows with its first button, typing an id where one is asked.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() {
        Robolectric.buildActivity(GameActivity.class).setup();
        String toast = null;
        Dialog dialog;
        // The loop ends when no dialog is showing, meaning the game has nothing left to ask.
        while ((dialog = showing()) != null) {
            AlertDialog alert = (AlertDialog) dialog;
            System.out.println("[dialog] " + shadowOf(alert).getTitle() + shadowOf(alert).getMessage()
                    + " -> " + alert.getButton(AlertDialog.BUTTON_POSITIVE).getText());
            if (shadowOf(alert).getView() instanceof EditText) {
                EditText editText = (EditText) shadowOf(alert).getView();
                // Only an empty or blank field is filled, so an id already in the field is kept.
                if (editText.getText().toString().trim().isEmpty()) {
                    editText.setText("demo_player");
                }
            }
            // Installed just around the click and removed in finally, so only exits caused by that
            // click are caught.
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkExit(int status) {
                    throw new SecurityException("System.exit(" + status + ")");
                }

                @Override
                public void checkPermission(Permission perm) {
                }
            });
            try {
                alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                // Runs the work posted by the click, so the next dialog or toast exists before the
                // loop looks again.
                shadowOf(Looper.getMainLooper()).idle();
            } catch (SecurityException e) {
                System.out.println("[game] the SDK finished the Activity and ended the process: " + e.getMessage());
                return;
            } finally {
                System.setSecurityManager(null);
            }
            // Prints only when the latest toast differs from the last one printed, since the same
            // toast stays latest across several rounds.
            if (ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(toast)) {
                toast = ShadowToast.getTextOfLatestToast();
                System.out.println("[toast] " + toast);
            }
        }
    }

    private static Dialog showing() {
        // The shown list can still hold dialogs that were dismissed, so only one that is currently
        // showing counts.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }
}
