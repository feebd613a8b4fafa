package app.tasks;

/**
 * The owner a ScheduledTask is attached to through its taskOwner field.
 */
public final class TaskOwner {
}
