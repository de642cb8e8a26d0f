/*
 * Supplies the display name plus five message-queue constant names and seventeen function names
 * covering ftok, message queues, semaphores and shared-memory variables.
 */
package com.vp.instantgenerator.php.extensions;

public class PhpSemaphoreExtension extends PhpExtension {
	public static String PREDEFINED_CONSTANTS[] = new String[] { "MSG_IPC_NOWAIT", "MSG_EAGAIN", "MSG_ENOMSG", "MSG_NOERROR", "MSG_EXCEPT" };
	/**
	 * The msg_, sem_ and shm_ entries follow ftok in one flat array, and getFunctions returns it
	 * without copying.
	 */
	public static String FUNCTIONS[] = new String[] { "ftok", "msg_get_queue", "msg_receive", "msg_remove_queue", "msg_send", "msg_set_queue", "msg_stat_queue", "sem_acquire", "sem_get", "sem_release", "sem_remove", "shm_attach", "shm_detach", "shm_get_var", "shm_put_var", "shm_remove_var", "shm_remove" }; 

	public String getName() {
		return "Semaphore, Shared Memory and IPC Functions";
	}

	@Override
	protected String[] getPredefinedConstants() {
		return PREDEFINED_CONSTANTS;
	}

	@Override
	protected String[] getFunctions() {
		return FUNCTIONS;
	}
}
