/*
 * Abstraction that runs a Task callback and hands back an Object.
 */
package support;

public interface TaskRunner {


	Object run(Task task);

	interface Task {
		Object execute();
	}

}
