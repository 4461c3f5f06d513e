/**
 * Empty holder type whose nested name scopes the make_query macro class.
 */
public class ResultTopLevel {
}
