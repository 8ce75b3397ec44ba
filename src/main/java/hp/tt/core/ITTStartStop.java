package hp.tt.core;

/**

	Defines a component that can be stopped and started. The typical
	use of this interface is for components that use timers or other threads
	that run in the background and consume system resources.
*/

public interface ITTStartStop {
	public void stop();
	public void start();
}
