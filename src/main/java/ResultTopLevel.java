/**
 * Registers make_query as a macro by naming its class in the Extensions annotation.
 */
@org.mirah.macros.anno.Extensions(macros = {"ResultTopLevel$Extensions$make_query"})
public class ResultTopLevel {
}
