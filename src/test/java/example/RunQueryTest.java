/*
 * Runs query classes through RunQuery on an example IFC file and checks the texts they return; the
 * second test first compiles a Mirah source so its class exists.
 */
package example;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.mirah.tool.Mirahc;

public class RunQueryTest {
  @Test
  public void getFloorCoordinatesGivesOnePointPerPlacementRelativeToASpace() throws Exception {
    List<String> texts = RunQuery.run("com.quavetix.mvdlibtest.getFloorCoordinates", new File("examples/floor.ifc"));
    // Sorting makes the check independent of the order of the model's unidentified values.
    Collections.sort(texts);
    assertEquals(Arrays.asList("Point: 1., 2., 0., ", "Point: 3.5, 4., 0., ", "Point: 5., 6., 2.5, "), texts);
  }

  @Test
  public void makeQueryExpandsTheBlockIntoAQueryClass() throws Exception {
    // Output goes to target/test-classes, on the test class path, so RunQuery's Class.forName can
    // load the compiled class.
    assertEquals(0, new Mirahc().compile(new String[] {"-d", "target/test-classes",
        "--classpath", System.getProperty("java.class.path"), "examples/spaces.mirah"}));
    assertEquals(Arrays.asList("Spaces: 2"), RunQuery.run("com.quavetix.mvdlibtest.countSpaces", new File("examples/floor.ifc")));
  }
}
