/*
 * Prints each log line to standard output as "level source:line message"; logException also prints
 * the exception's stack trace after its line.
 */
package unnamed;

/**
 * Prints log lines.
 */
final class Logger {
	private Logger() {
	}

	static void log(String level, String source, int line, String message) {
		System.out.println(level + " " + source + ":" + line + " " + message);
	}

	static void log(String level, String source, int line, String message, Object detail) {
		// The detail's string form follows the message with no separator, and a null detail prints
		// as "null".
		log(level, source, line, message + detail);
	}

	static void logException(String level, String source, int line, String message, Throwable exception) {
		log(level, source, line, message, exception);
		exception.printStackTrace();
	}
}
