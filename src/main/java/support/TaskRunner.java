package support;

public interface TaskRunner {


	/**
	 * Hands back the Object produced by the task, which may be null.
	 */
	Object run(Task2 task);

	/**
	 * Work passed to run; execute yields one result.
	 */
	interface Task2 {
		Object execute();
	}

}
