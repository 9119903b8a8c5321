/*
 * Declares ExecuteEnsemble as a public class with no members of its own.
 */
package models.ensemblemodel;

public class ExecuteEnsemble {
    
}
