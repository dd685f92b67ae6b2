package com.mp4.repair;

import java.util.List;

import unnamed.Sample;
import unnamed.SampleTable;

/**
 * The samples of one track, as its sample table gives them.
 */
public class SampleTrack {
    private final SampleTable table;

    public SampleTrack(SampleTable table) {
        this.table = table;
    }

    public List<Sample> getSamples() {
        return table.samples;
    }
}
