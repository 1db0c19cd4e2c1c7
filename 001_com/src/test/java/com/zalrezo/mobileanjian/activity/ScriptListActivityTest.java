package com.zalrezo.mobileanjian.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.zalrezo.mobileanjian.BackgroundWork;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.models.Category;
import com.zalrezo.mobileanjian.models.Script;
import com.zalrezo.mobileanjian.utils.PathUtil;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** A category's script list, opened as the category list opens it; a row opens the script's detail page. */
@RunWith(RobolectricTestRunner.class)
public class ScriptListActivityTest {

    @Test
    public void aCategoryListsItsScriptsAndARowOpensTheDetailPage() throws Exception {
        File game = new File(PathUtil.getMobileAnjianScriptPath(), "Game");
        FileUtils.writeStringToFile(new File(game, "demo(5).prop"), "{\"id\":\"5\",\"Name\":\"demo\"}", "GBK");

        Intent intent = new Intent().putExtra(Category.class.getCanonicalName(), new Category(game));
        ScriptListActivity activity = Robolectric.buildActivity(ScriptListActivity.class, intent).setup().get();
        assertEquals("Game", activity.getSupportActionBar().getTitle());

        RecyclerView list = activity.findViewById(R.id.recyclerview);
        BackgroundWork.finish();
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScriptDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("demo", ((Script) detail.getParcelableExtra(Script.class.getCanonicalName())).getName());
    }
}
