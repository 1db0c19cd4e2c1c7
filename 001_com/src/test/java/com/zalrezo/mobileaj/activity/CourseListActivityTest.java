package com.zalrezo.mobileaj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrezo.mobileaj.model.CourseInfo;
import com.zalrezo.mobileaj.util.SharedPreferencesUtil;
import com.zalrezo.mobileanjian.Global;
import com.zalrezo.mobileanjian.R;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

/**
 * The course browser shows the cached course list at once; the refresh request then goes to the
 * course server, which is not here.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Global.setApplication(app);
    }

    @Test
    public void cachedCourses_shownBeforeCourseServer_serverNotHere() throws Exception {
        CourseInfo course = new ObjectMapper().readValue(
                "{\"CourseId\":\"7\",\"CourseName\":\"Basics\",\"Extra\":1}", CourseInfo.class);
        SharedPreferencesUtil.saveArray("share_file_name_course_list", "share_node_name_course_list",
                Collections.singletonList(course));

        CourseListActivity activity = Robolectric.buildActivity(CourseListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView left = activity.findViewById(R.id.left_list);
        assertEquals(1, left.getAdapter().getCount());
        View row = left.getAdapter().getView(0, null, left);
        assertEquals("Basics", ((TextView) row).getText().toString());
        assertTrue(activity.findViewById(R.id.act_course_rlayout).getVisibility() == View.VISIBLE);
    }

    /** The reply's list, as the request callback leaves it, replaces the cached one on screen. */
    @Test
    public void cachedCourses_thenTheServersNewList_isTheOneShown() throws Exception {
        ObjectMapper json = new ObjectMapper();
        CourseInfo basics = json.readValue("{\"CourseId\":\"7\",\"CourseName\":\"Basics\"}", CourseInfo.class);
        SharedPreferencesUtil.saveArray("share_file_name_course_list", "share_node_name_course_list",
                Collections.singletonList(basics));
        CourseListActivity activity = Robolectric.buildActivity(CourseListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Field courses = CourseListActivity.class.getDeclaredField("mCourseInfos");
        courses.setAccessible(true);
        courses.set(activity, Arrays.asList(basics,
                json.readValue("{\"CourseId\":\"8\",\"CourseName\":\"Loops\"}", CourseInfo.class)));
        activity.onLoadSuccess();
        shadowOf(Looper.getMainLooper()).idle();

        ListView left = activity.findViewById(R.id.left_list);
        assertEquals(2, left.getAdapter().getCount());
        View row = left.getAdapter().getView(1, null, left);
        assertEquals("Loops", ((TextView) row).getText().toString());
    }
}
