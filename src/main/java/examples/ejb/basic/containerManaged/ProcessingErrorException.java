package examples.ejb.basic.containerManaged;

/**
 * Thrown when a request on an account cannot be carried out, such as a withdrawal of more than
 * the balance.
 */
public class ProcessingErrorException extends Exception {

	public ProcessingErrorException(String message) {
		super(message);
	}
}
