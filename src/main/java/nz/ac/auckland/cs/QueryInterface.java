package nz.ac.auckland.cs;

import org.bimserver.emf.IfcModelInterface;
import org.bimserver.emf.IfcModelInterfaceException;
import org.bimserver.plugins.ModelHelper;
import org.bimserver.plugins.Reporter;

/**
 * A query on a model: it reads the model and returns the target model of the helper with its results.
 */
public interface QueryInterface {
  /**
   * Results go into the helper's target model, and that model is what gets returned.
   */
  IfcModelInterface query(IfcModelInterface model, Reporter reporter, ModelHelper modelHelper) throws IfcModelInterfaceException;
}
