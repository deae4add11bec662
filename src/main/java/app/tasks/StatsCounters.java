/*
 * Holds seven mutable long fields with no behaviour; all start at zero.
 */
package app.tasks;

public final class StatsCounters {

    public long startTime;
    public long endTime;
    public long count;
    public long maximum;
    public long minimum;
    public long average;
    public long total;
}
