/*
 * Uses ScriptModel's empty event methods and callback holder unchanged, adding nothing.
 */
package app.script.model;

public class SimpleScriptModel extends ScriptModel {
}
