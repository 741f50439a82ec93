package stubserver;

/** The stand-in server's calls for one area of the app (see StubServer). */
final class LaunchRoutes
{
	static void register(StubServer server)
	{
	}
}
