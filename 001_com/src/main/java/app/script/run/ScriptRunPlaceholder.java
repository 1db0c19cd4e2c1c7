/*
 * An empty class with no fields, methods or behavior of its own.
 */
package app.script.run;

public class ScriptRunPlaceholder {
    
}
