/*
 * Abstract base for MeasurementService implementations that adds no members of its own.
 */
package measurement;

import app.tasks.MeasurementService;

public abstract class MeasurementBase implements MeasurementService {
}
