package example;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import nz.ac.auckland.cs.QueryInterface;

import org.bimserver.emf.IdEObject;
import org.bimserver.emf.IfcModelInterface;
import org.bimserver.emf.MetaDataManager;
import org.bimserver.emf.PackageMetaData;
import org.bimserver.ifc.BasicIfcModel;
import org.bimserver.ifc.step.deserializer.Ifc2x3tc1StepDeserializer;
import org.bimserver.models.ifc2x3tc1.IfcText;
import org.bimserver.plugins.ModelHelper;
import org.bimserver.plugins.Reporter;

/**
 * Example host, standing in for the program that loads queries: runs one query class on an IFC2x3
 * file and prints the value of each IfcText in the model that the query returns.
 */
public class RunQuery {
  public static void main(String[] args) throws Exception {
    // Takes the query class name first and the IFC file path second; fewer than two arguments
    // throws before anything is loaded.
    for (String text : run(args[0], new File(args[1]))) {
      System.out.println(text);
    }
  }

  /**
   * Returns texts in the order the result model lists them, and throws if the class cannot be
   * loaded or the file cannot be read.
   */
  public static List<String> run(String queryClass, File ifcFile) throws Exception {
    MetaDataManager metaData = new MetaDataManager(Files.createTempDirectory("mvdlibtest"));
    // init(false) leaves System.out swapped by the schema loaders.
    metaData.init(true);
    PackageMetaData ifc2x3 = metaData.getPackageMetaData("ifc2x3tc1");
    Ifc2x3tc1StepDeserializer deserializer = new Ifc2x3tc1StepDeserializer();
    deserializer.init(ifc2x3);
    IfcModelInterface model = deserializer.read(ifcFile);
    // The query writes its results into this empty model, not into the one read from the file.
    ModelHelper modelHelper = new ModelHelper(metaData, new BasicIfcModel(ifc2x3, null));
    // The class needs a public no-argument constructor and must implement QueryInterface, or this
    // line throws.
    QueryInterface query = (QueryInterface)Class.forName(queryClass).getDeclaredConstructor().newInstance();
    // Messages go to stderr so stdout carries only the result texts.
    IfcModelInterface result = query.query(model, new Reporter() {
      public void error(Throwable error) { System.err.println("error: " + error); }
      public void warning(String message) { System.err.println("warning: " + message); }
      public void info(String message) { System.err.println("info: " + message); }
    }, modelHelper);
    // IfcText is a wrapped type: the model keeps it among its unidentified values.
    List<String> texts = new ArrayList<String>();
    for (IdEObject value : result.getUnidentifiedValues()) {
      if (value instanceof IfcText) {
        texts.add(((IfcText)value).getWrappedValue());
      }
    }
    return texts;
  }
}
