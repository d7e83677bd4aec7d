/*
 * Orders int arrays by passing each comparison to Camera2Capturer's access$5900, using one shared
 * stateless instance.
 */
package com.tencent.liteav.videoproducer.capture.camera2;

import java.util.Comparator;

final class IntArrayComparator implements Comparator
{
    private static final IntArrayComparator INSTANCE = new IntArrayComparator();
    
    private IntArrayComparator() {}
    
    public static Comparator getInstance() {
        return INSTANCE;
    }
    
    @Override
    public final int compare(final Object o, final Object o2) {
        // Both arguments must be int arrays, or the casts throw ClassCastException.
        return Camera2Capturer.access$5900((int[])o, (int[])o2);
    }
}
