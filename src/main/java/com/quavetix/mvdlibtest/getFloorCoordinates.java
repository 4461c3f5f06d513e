/*
 * Builds a target model that records the location of each placement positioned relative to a
 * space. An IfcProject is first created in the target model and passed to copy. Then each IfcSpace
 * in the source model is visited. For every local placement that references the space's placement,
 * the location coordinates are joined into a text value. That value is stored in a new IfcText
 * added to the target model, which is returned at the end.
 */
package com.quavetix.mvdlibtest;

import java.util.Iterator;
import java.util.List;

import nz.ac.auckland.cs.QueryInterface;

import org.bimserver.emf.IfcModelInterface;
import org.bimserver.emf.IfcModelInterfaceException;
import org.bimserver.models.ifc2x3tc1.IfcAxis2Placement3D;
import org.bimserver.models.ifc2x3tc1.IfcCartesianPoint;
import org.bimserver.models.ifc2x3tc1.IfcLocalPlacement;
import org.bimserver.models.ifc2x3tc1.IfcObjectPlacement;
import org.bimserver.models.ifc2x3tc1.IfcProject;
import org.bimserver.models.ifc2x3tc1.IfcSpace;
import org.bimserver.models.ifc2x3tc1.IfcText;
import org.bimserver.plugins.ModelHelper;
import org.bimserver.plugins.Reporter;
import org.eclipse.emf.common.util.EList;

public class getFloorCoordinates implements QueryInterface {
  public IfcModelInterface query(IfcModelInterface model, Reporter reporter, ModelHelper modelHelper) throws IfcModelInterfaceException {
    IfcProject root = modelHelper.getTargetModel().create(IfcProject.class);
    modelHelper.copy(root, true);
    List<IfcSpace> spaces = model.getAll(IfcSpace.class);
    {
      Iterator<? extends IfcSpace> _temp_space = spaces.iterator();
      while (_temp_space.hasNext()) {
        IfcSpace space = _temp_space.next();
        IfcObjectPlacement object_placement = space.getObjectPlacement();
        // A space without a placement has no placements relative to it.
        if (object_placement == null) {
          continue;
        }
        EList<IfcLocalPlacement> local_placements = object_placement.getReferencedByPlacements();
        
        {
          Iterator<? extends IfcLocalPlacement> _temp_local_placement = local_placements.iterator();
          while (_temp_local_placement.hasNext()) {
            IfcLocalPlacement local_placement = _temp_local_placement.next();
            // The cast assumes a 3D relative placement; a placement of any other type throws
            // ClassCastException.
            IfcAxis2Placement3D placement = IfcAxis2Placement3D.class.cast(local_placement.getRelativePlacement());
            IfcCartesianPoint point = placement.getLocation();
            placement.getAxis();
            placement.getRefDirection();
            
            // Each local placement gets its own IfcText in the target model.
            IfcText text = modelHelper.getTargetModel().createAndAdd(IfcText.class);
            String output = "Point: ";
            {
              Iterator<? extends String> _temp_coord = point.getCoordinatesAsString().iterator();
              while (_temp_coord.hasNext()) {
                String coord = _temp_coord.next();
                // Each coordinate is followed by a separator, so coordinates "1.0" and "2.0" give
                // "Point: 1.0, 2.0, " with a trailing comma.
                output = output + coord + ", ";
              }
            }
            text.setWrappedValue(output);
          }
        }
      }
    }
    return modelHelper.getTargetModel();
  }
}
