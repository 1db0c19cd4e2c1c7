package com.zalrezo.mobileanjian.vip.activity.find.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The all-games list of the script library, opened without a list of my games: the other games
 * are listed from the first row on, each letter shown once.
 */
@RunWith(RobolectricTestRunner.class)
public class AuxiliaryLibraryAdapterTest {

    private static FwGameListInfo game(String name) {
        FwGameListInfo game = new FwGameListInfo();
        game.setTopicName(name);
        return game;
    }

    @Test
    public void gamesAreListedWhenThereAreNoMyGames() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AuxiliaryLibraryAdapter adapter = new AuxiliaryLibraryAdapter(
                Arrays.asList(game("Alpha"), game("Arena")), screen, null);
        FrameLayout list = new FrameLayout(screen);

        View first = adapter.getView(0, null, list);
        View second = adapter.getView(1, null, list);

        assertEquals("Alpha", ((TextView) first.findViewById(R.id.tv_item_person_name)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_item_person_index).getVisibility());
        assertEquals("Arena", ((TextView) second.findViewById(R.id.tv_item_person_name)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.tv_item_person_index).getVisibility());
    }
}
