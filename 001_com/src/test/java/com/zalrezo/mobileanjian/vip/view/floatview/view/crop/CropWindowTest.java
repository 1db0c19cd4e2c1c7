package com.zalrezo.mobileanjian.vip.view.floatview.view.crop;

import static org.junit.Assert.assertEquals;

import android.graphics.RectF;

import com.zalrezo.mobileanjian.vip.view.floatview.view.crop.edge.Edge;
import com.zalrezo.mobileanjian.vip.view.floatview.view.crop.handle.CropWindowEdgeSelector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The crop window of the find-image and find-colour steps: handles drag their edges inside the
 * screenshot, and the centre moves the whole window.
 */
@RunWith(RobolectricTestRunner.class)
public class CropWindowTest {

    private final RectF image = new RectF(0, 0, 1000, 800);

    @Before
    public void window() {
        Edge.LEFT.initCoordinate(100);
        Edge.TOP.initCoordinate(100);
        Edge.RIGHT.initCoordinate(300);
        Edge.BOTTOM.initCoordinate(250);
    }

    @Test
    public void anEdgeCannotCrossTheOppositeOne() {
        CropWindowEdgeSelector.LEFT.updateCropWindow(900, 0, image);
        assertEquals(300 - Edge.MIN_CROP_LENGTH, Edge.LEFT.getCoordinate(), 0);
        CropWindowEdgeSelector.TOP.updateCropWindow(0, -50, image);
        assertEquals(0, Edge.TOP.getCoordinate(), 0);
    }

    @Test
    public void theCentreMovesTheWindowAndKeepsItsSize() {
        CropWindowEdgeSelector.CENTER.updateCropWindow(980, 400, image);
        assertEquals(1000, Edge.RIGHT.getCoordinate(), 0);
        assertEquals(200, Edge.getWidth(), 0);
        assertEquals(150, Edge.getHeight(), 0);
        assertEquals(325, Edge.TOP.getCoordinate(), 0);
    }
}
