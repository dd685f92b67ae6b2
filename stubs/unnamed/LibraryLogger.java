// Stand-in for the JAAD fork's logging constant (JAAD's syntax.Constants.LOGGER): hands on to
// java.util.logging, the logger the real JAAD uses.
package unnamed;

import java.util.logging.Logger;

public interface LibraryLogger {
    Logger LOGGER = Logger.getLogger("jaad");
}
