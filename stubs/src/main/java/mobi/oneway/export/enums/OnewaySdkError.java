/* Stand-in for the OneWay ad SDK, which no registry serves: its error kinds. */
package mobi.oneway.export.enums;

public enum OnewaySdkError { NO_FILL, INTERNAL_ERROR }
