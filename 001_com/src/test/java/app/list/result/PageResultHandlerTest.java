package app.list.result;

import static org.junit.Assert.assertEquals;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.model.response.PageInfo;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.find.callback.VolleyCallback;

/** How a list request's outcome (first page 1, next page 2, reload 3) reaches the list screen. */
public class PageResultHandlerTest {

    private final List<String> calls = new ArrayList<>();
    private final VolleyCallback view = (VolleyCallback) Proxy.newProxyInstance(VolleyCallback.class.getClassLoader(),
            new Class[]{VolleyCallback.class}, (proxy, method, args) -> {
                calls.add(method.getName());
                return null;
            });

    @Test
    public void firstPageThatIsTheLastShowsItAndStopsLoadingMore() {
        PageInfo last = new PageInfo();
        last.IsLastPage = 1;

        PageResultHandler.handleResult(view, 1, "page", last);

        assertEquals(Arrays.asList("onSuccessA", "onLoadCancel"), calls);
    }

    @Test
    public void nextPageWithMoreToComeResetsTheFooter() {
        PageResultHandler.handleResult(view, 2, "page", new PageInfo());

        assertEquals(Arrays.asList("onSuccessB", "onLoadDone"), calls);
    }

    @Test
    public void failedReloadStopsTheSpinnerThenShowsTheError() {
        PageResultHandler.handleError(view, new VolleyError(), 3);

        assertEquals(Arrays.asList("stopRefreshing", "onErrorC"), calls);
    }

    @Test
    public void emptyNextPageEndsLoadingMore() {
        PageResultHandler.handleStatus(view, 2);

        assertEquals(Collections.singletonList("onLoadCancel"), calls);
    }
}
