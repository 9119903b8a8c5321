package io;

import data.BrinevanInstances;

import exceptions.BrinevanIOException;

import java.io.File;
import java.io.IOException;

import weka.core.converters.CSVSaver;

/**
 * Writes datasets of molecular descriptors as CSV files.
 */
public class CSVManage {

    /**
     * Don't permit construct.
     */
    private CSVManage() {
        throw new IllegalStateException();
    }

    /**
     * Saves data as a CSV file: a header of attribute names, then a row a molecule.
     *
     * @param data Dataset to save
     * @param path Path of the CSV file
     * @throws BrinevanIOException Error writing the file
     */
    public static void saveDescriptorMResult(BrinevanInstances data, String path) throws BrinevanIOException {
        try {
            CSVSaver saver = new CSVSaver();
            saver.setInstances(data);
            saver.setFile(new File(path));
            saver.writeBatch();
        } catch (IOException e) {
            throw new BrinevanIOException(String.format("Error writing file %s", path), e);
        }
    }
}
