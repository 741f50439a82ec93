package stubserver;

/** The stand-in server's calls for one area of the app (see StubServer). */
final class AccountRoutes
{
	static void register(StubServer server)
	{
	}
}
