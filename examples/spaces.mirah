import org.bimserver.emf.IfcModelInterface
import org.bimserver.plugins.Reporter
import org.bimserver.plugins.ModelHelper
import org.bimserver.models.ifc2x3tc1.IfcSpace
import org.bimserver.models.ifc2x3tc1.IfcText

# A query written with the make_query macro: one text with the number of spaces in the model.
ResultTopLevel.make_query("com.quavetix.mvdlibtest", countSpaces) do
  text = IfcText(modelHelper.getTargetModel.createAndAdd(IfcText.class))
  text.setWrappedValue("Spaces: #{model.getAll(IfcSpace.class).size}")
  modelHelper.getTargetModel
end
