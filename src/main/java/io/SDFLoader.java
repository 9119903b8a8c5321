/*
 * Reads SDF files with CDK's iterating reader and offers three results: the full molecule set, a
 * one-attribute Weka dataset built from a named property of every molecule, or the property keys
 * of the first molecule. getActivity builds on readSDFFile, so it loads the whole file into memory
 * first, while getProperties stops after one record. I/O failures surface as BrinevanIOException
 * carrying the path, with the original IOException as cause.
 */
package io;

import data.BrinevanInstances;

import exceptions.SDFLoaderException;
import exceptions.BrinevanIOException;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.openscience.cdk.DefaultChemObjectBuilder;
import org.openscience.cdk.interfaces.IAtomContainerSet;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.io.iterator.IteratingSDFReader;

import weka.core.Attribute;
import weka.core.DenseInstance;
import weka.core.Instances;

/**
 * Clase que soporta la carga de un fichero SDF.
 */
public class SDFLoader {
    /**
     * readSDFFile uses this text for every IOException, not only for a missing file.
     */
    private static final String MSG_FILE_NOT_FOUND = "File %s do not exist";

    /**
     * Throwing here blocks instantiation even through reflection; the class only offers static
     * methods.
     */
    private SDFLoader() {
        throw new IllegalStateException();
    }

    /**
     * Método para leer un fichero SDF.
     *
     * @param path Un String con la ruta de ubicación del fichero SDF.
     * @return Un conjunto de moléculas entendible por CDK.
     */
    public static IAtomContainerSet readSDFFile(String path) throws BrinevanIOException {
        IAtomContainerSet molecules = DefaultChemObjectBuilder.getInstance().newInstance(IAtomContainerSet.class);
        // try-with-resources closes both readers whether the loop ends normally or with an
        // exception.
        try (FileReader in = new FileReader(path);
             IteratingSDFReader reader = new IteratingSDFReader(in, DefaultChemObjectBuilder.getInstance())) {
            while (reader.hasNext()) {
                molecules.addAtomContainer(reader.next());
            }
            return molecules;
        } catch (IOException e) {
            throw new BrinevanIOException(String.format(MSG_FILE_NOT_FOUND, path), e);
        }
    }

    /**
     * Método para generar la instancia con la actividad contenida en un fichero SDF.
     *
     * @param sdfPath un fichero SDF
     * @param name    la actividad registrada en la linea de propiedad.
     * @return la instancia con la actividad.
     */
    public static BrinevanInstances getActivity(String sdfPath, String name) throws BrinevanIOException, SDFLoaderException {
        // Becomes true once any single value fails to parse as a double, so one text value turns
        // the whole property into a nominal class.
        boolean isClas = false;
        IAtomContainerSet molecules = readSDFFile(sdfPath);
        int cant = molecules.getAtomContainerCount();
        String[] activitiesArray = new String[cant];
        for (int i = 0; i < cant; i++) {
            String valueTmp = molecules.getAtomContainer(i).getProperty(name);
            // A record without the property stops the load instead of leaving a null slot in the
            // array.
            if (valueTmp == null) throw new SDFLoaderException(String.format("Error reading %s property for sdf file %s", name, sdfPath));
            activitiesArray[i] = valueTmp;
            try {
                Double.parseDouble(valueTmp);
            } catch (NumberFormatException ex) {
                isClas = true;
            }
        }
        ArrayList<Attribute> attributes = new ArrayList<>(1);

        Attribute activity;
        if (isClas) {
            // LinkedHashSet drops duplicates but keeps first-seen order, so values B, A, B give
            // the nominal labels [B, A].
            Set<String> valuesNominal = new LinkedHashSet<>(Arrays.asList(activitiesArray));
            activity = new Attribute(name, new ArrayList(valuesNominal));
        } else {
            activity = new Attribute(name);
        }
        attributes.add(activity);
        Instances actInstance = new Instances("act", attributes, cant);
        // The only attribute is the class, so the result holds targets only and no descriptors.
        actInstance.setClassIndex(0);

        for (String value : activitiesArray) {
            DenseInstance inst = new DenseInstance(1);
            // Nominal values are set by label, numeric ones are parsed again from the stored
            // strings.
            if (isClas) inst.setValue(activity, value);
            else inst.setValue(activity, Double.parseDouble(value));
            actInstance.add(inst);
        }
        return new BrinevanInstances(actInstance);
    }

    public static Set<String> getProperties(String path) throws BrinevanIOException {
        try (FileReader in = new FileReader(path);
             IteratingSDFReader reader = new IteratingSDFReader(in, DefaultChemObjectBuilder.getInstance())) {
            // Only the first record is read; keys that appear in later records are not returned.
            IAtomContainer molecule = reader.next();
            // Keys are turned into strings with String.valueOf and kept in the molecule's own
            // iteration order.
            return molecule.getProperties().keySet().stream().map(String::valueOf).collect(Collectors.toCollection(LinkedHashSet::new));
        } catch (FileNotFoundException e) {
            throw new BrinevanIOException(String.format(MSG_FILE_NOT_FOUND, path), e);
        } catch (IOException e) {
            throw new BrinevanIOException(String.format("Problems accessing to file %s", path), e);
        }
    }
}
