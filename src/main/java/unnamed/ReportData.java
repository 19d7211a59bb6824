package unnamed;

/**
 * The result ResultListener delivers. Nothing in the bundled code builds or reads one, so it
 * carries no members.
 */
public class ReportData {
}
