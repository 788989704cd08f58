package com.ixvelor.gunshot;

public class Constants {

    /**
     * Atlas indices of the "ball" regions, one ball each.
     */
    public final static int[] BALL_NUM = {1, 2, 3, 4, 5, 6};
}
