/*
 * Opens the framework's dialogs on a fresh Activity and checks them through the listeners the
 * screens pass in: a two-button question, a one-button notice, two bottom choice lists and the
 * device sheet. find looks views up in a dialog's decor view and fails naming the id when one is
 * missing. layOut runs pending main-thread work, then measures and lays out a RecyclerView so its
 * rows exist to click and read. The list tests record each choice a tap hands on and check the
 * tick state left on both the items and the rows.
 */
package com.torrelia.framwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.framwork.bean.PublicLayoutBean;
import com.torrelia.framwork.dialog.MessageDialogManager;
import com.torrelia.framwork.utiles.DialogManager;
import com.torrelia.framwork.view.BottomDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.callback.PairActionListener;

/** The framework's dialogs as the app's screens open them. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkDialogsTest {

    private Activity activity;

    @Before
    public void openScreen() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static View find(Dialog dialog, int id) {
        View view = dialog.getWindow().getDecorView().findViewById(id);
        // The assertion names the id, rather than failing later with a NullPointerException on the
        // click.
        assertNotNull("no view " + id, view);
        return view;
    }

    /** A question with two answers (DialogManager.showDefaultDialog): each button reports its own answer. */
    @Test
    public void twoButtonDialogReportsTheAnswerTapped() {
        List<String> answers = new ArrayList<>();
        DialogManager manager = DialogManager.create();
        manager.showDefaultDialog(activity, new PairActionListener() {
            @Override
            public void onAccept() {
                answers.add("accept");
            }

            @Override
            public void onReject() {
                answers.add("reject");
            }
        });
        // The text is set after the dialog is shown, and the shown dialog is expected to display
        // it.
        manager.setContentText("Delete the camera?");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Delete the camera?", ((TextView) find(dialog, R.id.dialog_content)).getText().toString());

        // Right is tapped before left, so the recorded order shows that the right button maps to
        // accept and the left to reject.
        find(dialog, R.id.right_btn).performClick();
        find(dialog, R.id.left_btn).performClick();
        assertEquals(List.of("accept", "reject"), answers);
    }

    /** A notice with one OK button (MessageDialogManager): OK confirms and closes it. */
    @Test
    public void noticeShowsTitleAndMessageAndOkConfirms() {
        boolean[] confirmed = {false};
        // The title goes in as a string resource id and must appear as the resolved text.
        MessageDialogManager.getInstance().showDialog(activity, R.string.alert_title, "The card is full.",
                () -> confirmed[0] = true);
        // Runs pending main-thread work before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.alert_title),
                ((TextView) find(dialog, R.id.dialog_title)).getText().toString());
        assertEquals("The card is full.", ((TextView) find(dialog, R.id.dialog_content)).getText().toString());
        // A notice has only the right button; the left one is GONE, not just invisible.
        assertEquals(View.GONE, find(dialog, R.id.left_btn).getVisibility());

        find(dialog, R.id.right_btn).performClick();
        assertTrue(confirmed[0]);
        assertFalse(dialog.isShowing());
    }

    /** A bottom list of choices (BottomDialog.setDialogView): a tapped choice reaches the screen; the title row is inert. */
    @Test
    public void bottomListHandsTheTappedChoiceToTheScreen() {
        List<PublicLayoutBean> items = new ArrayList<>();
        // Row 0 is built with the first flag set and row 3 with the second; the index numbers on
        // High (0) and Low (1) are what a pick hands back.
        items.add(new PublicLayoutBean(true, false, "Sensitivity", false));
        items.add(new PublicLayoutBean(false, false, "High", true, 0));
        items.add(new PublicLayoutBean(false, false, "Low", false, 1));
        items.add(new PublicLayoutBean(false, true, "Cancel", false));
        List<PublicLayoutBean> picked = new ArrayList<>();
        // The constructor's listener is a no-op; choices reach the listener given to
        // setDialogView.
        BottomDialog dialog = new BottomDialog(activity, R.layout.bottom_dialog_list_layout, which -> { });
        dialog.setDialogView(items, picked::add);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = (RecyclerView) find(dialog, R.id.bottom_recyclerView);
        layOut(list);
        // All four items get a row, the title row and Cancel included.
        assertEquals(4, list.getChildCount());
        // The title row is tapped first and must add nothing; row 2 then adds Low, so exactly one
        // choice with index 1 is recorded.
        list.getChildAt(0).performClick();
        list.getChildAt(2).performClick();
        assertEquals(1, picked.size());
        assertEquals("Low", picked.get(0).getItemName());
        assertEquals(1, picked.get(0).getIndex());
    }

    /** A bottom list with a choice already ticked: ticking one above it, then another, leaves just the last one ticked. */
    @Test
    public void bottomListTicksOnlyTheLastChoice() {
        List<PublicLayoutBean> items = new ArrayList<>();
        items.add(new PublicLayoutBean(true, false, "Sensitivity", false));
        items.add(new PublicLayoutBean(false, false, "High", false, 0));
        items.add(new PublicLayoutBean(false, false, "Medium", true, 1));
        items.add(new PublicLayoutBean(false, false, "Low", false, 2));
        BottomDialog dialog = new BottomDialog(activity, R.layout.bottom_dialog_list_layout, which -> { });
        // Only the tick state matters here, so the choice listener does nothing.
        dialog.setDialogView(items, which -> { });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = (RecyclerView) find(dialog, R.id.bottom_recyclerView);
        layOut(list);
        // High is tapped, then Low, with a layout after each tap so the rows are rebound to the
        // items' new state.
        list.getChildAt(1).performClick();
        layOut(list);
        list.getChildAt(3).performClick();
        layOut(list);
        // For rows 1 to 3, only Low (i == 3) must be selected in its item and show its tick.
        // Medium, ticked at the start, and High, tapped in between, must both be unticked and
        // GONE.
        for (int i = 1; i < 4; i++) {
            boolean last = i == 3;
            assertEquals(items.get(i).getItemName(), last, items.get(i).isSelect());
            assertEquals(items.get(i).getItemName(), last ? View.VISIBLE : View.GONE,
                    list.getChildAt(i).findViewById(R.id.select_img).getVisibility());
        }
    }

    private static void layOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        // The measure is exact on width and at most 1920 on height, the same room as in the panel
        // tests.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
    }

    /** The device sheet (BottomDialog.initDeviceMoreView): each button sends its own code and closes the sheet. */
    @Test
    public void deviceSheetSendsTheCodeOfTheButtonTapped() {
        List<Integer> codes = new ArrayList<>();
        BottomDialog dialog = new BottomDialog(activity, R.layout.device_list_more_select, codes::add);
        // The five flags pick which buttons the sheet enables.
        dialog.initDeviceMoreView(true, true, false, false, true);
        dialog.show();
        ViewGroup root = (ViewGroup) dialog.getWindow().getDecorView();
        root.findViewById(R.id.setting_but).performClick();
        // The settings button sends code 3, only once, and the sheet closes itself.
        assertEquals(List.of(3), codes);
        assertFalse(dialog.isShowing());
        // Not shared: the share button is off.
        assertFalse(root.findViewById(R.id.share_but).isEnabled());
    }
}
