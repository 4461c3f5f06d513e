/*
 * Expands a static make_query macro call into a package node that holds a class implementing
 * QueryInterface, with the call's block as the body of its query method. The compiler builds an
 * instance from the call site. expand then casts the call's string, node and block arguments and
 * passes them to _expand. _expand deserializes a Mirah class template, splicing in the class name
 * and the block body.
 */
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import mirah.lang.ast.Block;
import mirah.lang.ast.CallSite;
import mirah.lang.ast.ClassDefinition;
import mirah.lang.ast.Node;
import mirah.lang.ast.NodeList;
import mirah.lang.ast.SimpleString;

import org.mirah.macros.Macro;
import org.mirah.macros.anno.MacroArgs;
import org.mirah.macros.anno.MacroDef;

// A JAVA VERSION OF A MIRAH MACRO THAT WRAPS THE QUERY BLOCK IN A NEW QUERY CLASS

@MacroDef(name = "make_query", arguments = @MacroArgs(required = {"mirah.lang.ast.SimpleString", "mirah.lang.ast.Node", "mirah.lang.ast.Block"}), isStatic = true)
public class ResultTopLevel$Extensions$make_query implements Macro {
  private CallSite call;
  private org.mirah.macros.Compiler mirah;
  
  public ResultTopLevel$Extensions$make_query(org.mirah.macros.Compiler mirah, CallSite call) {
    this.mirah = mirah;
    this.call = call;
  }
  
  // The list order matches the backquoted placeholders in the template: the class name first, then
  // the block body.
  public Node _expand(SimpleString package_name, Node mvd_name, Block block_query) {
    List list = new ArrayList(2);
    list.add(mvd_name);
    list.add(block_query.body());
   
    return new mirah.lang.ast.Package(package_name, (ClassDefinition)mirah.deserializeAst("com/quavetix/mvdlibtest/result.mirah", 11, 5, "class `mvd_name`\n      implements nz.ac.auckland.cs.QueryInterface\n\n      def initialize()\n        super()\n      end\n      \n      def query(model: IfcModelInterface, reporter: Reporter, modelHelper: ModelHelper): IfcModelInterface\n        `block_query.body`\n      end\n    end", list));
  }
  
  public Node expand() {
    // The casts follow the MacroArgs types, so a first argument that is not a SimpleString throws
    // ClassCastException here.
    return _expand((SimpleString)call.parameters().get(0), call.parameters().get(1), call.block());
  }
  
  public Object _varargs(int index, Class type) {
    NodeList parameters = call.parameters();
    Block block = call.block();
    int vsize = parameters.size() - index;
    // The block, if present, takes one extra last slot; with three parameters, index 1 and a
    // block, vsize is 2, the array has length 3, the block goes to slot 2 and parameters 1 and 2
    // fill slots 0 and 1.
    Object vargs = (block != null) ? Array.newInstance(type, (vsize + 1)) : Array.newInstance(type, vsize);
    if (block != null) {
      Array.set(vargs, vsize, type.cast(block));
    }
    while (vsize > 0) {
      vsize--;
      Array.set(vargs, vsize, type.cast(parameters.get(index + vsize)));
    }
    return vargs;
  }
  
  public String gensym() {
    return mirah.scoper().getScope(call).temp("$gensym");
  }
}
