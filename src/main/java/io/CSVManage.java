package io;

import data.BrinevanInstances;

import exceptions.BrinevanIOException;

/** SKELETON: to be written by the search area. */
public class CSVManage {
    public static void saveDescriptorMResult(BrinevanInstances data, String path) throws BrinevanIOException {
        throw new UnsupportedOperationException("skeleton");
    }
}
